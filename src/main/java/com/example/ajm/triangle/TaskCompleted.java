package com.example.ajm.triangle;

/**
 * Callback for work that finishes with a String result.
 */
public interface TaskCompleted {
    void onTaskComplete(String result);
}
