/*
 * Holds a type, summery, details and id that the constructor sets once; with no setters, they are
 * only read afterwards.
 */
package com.example.ajm.triangle.model;

public class Tests {
    private int id ;
    private String type ;
    private String summery;
    private String details;

    public String getSummery() {
        return summery;
    }

    public String getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    /**
     * Arguments come in the order type, summery, details, id, which differs from the field order.
     */
    public Tests(String type,String summery,String details,int id ) {
        this.details = details;
        this.summery = summery ;
        this.type = type ;
        this.id=id;
    }

    public String getType() {
        return type;
    }
}
