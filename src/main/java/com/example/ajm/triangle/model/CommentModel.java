package com.example.ajm.triangle.model;

/**
 * Holds one comment on a psychologist. The time is kept as the text the server sent.
 */
public class CommentModel {
    private String name;
    private String comment;
    private String time;

    public CommentModel(String name, String comment, String time) {
        this.name = name;
        this.comment = comment;
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }
}
