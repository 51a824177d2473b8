/*
 * A plain holder for one message, filled either through the full constructor or field by field
 * through the setters; nothing is checked or converted on the way in or out.
 */
package com.example.ajm.triangle.model;

/**
 * Holds one message. Everything except id is a String stored as given; isSeen holds "0" or "1".
 */
public class Message {
    private int id ;
    private String title ;
    private String body ;
    private String isSeen;

    /**
     * Leaves id at 0 and the three strings null until the setters fill them.
     */
    public Message(){}

    /**
     * Arguments come as title, body, id, isSeen, which is not the order of the fields.
     */
    public Message(String title,String body,int id,String isSeen){
        this.title = title;
        this.body = body;
        this.id = id;
        this.isSeen = isSeen;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getIsSeen() {
        return isSeen;
    }

    public void setIsSeen(String isSeen) {
        this.isSeen = isSeen;
    }
}
