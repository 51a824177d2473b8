/*
 * Plain holder for one item: an integer id, plus a title image, title text, main text, link, main
 * image, time and seen flag, all kept as strings. Values come in through the seven-argument
 * constructor or the setters and go out unchanged through the getters. No field is checked or
 * converted.
 */
package com.example.ajm.triangle.model;

public class PubModel {
    private int id ;
    private String titleImage;
    private String titleText ;
    private String mainText ;
    private String mainLink ;
    private String mainImage ;
    private String time ;
    private String isSeen;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitleImage(String titleImage) {
        this.titleImage = titleImage;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setMainText(String mainText) {
        this.mainText = mainText;
    }

    public void setMainLink(String mainLink) {
        this.mainLink = mainLink;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsSeen() {
        return isSeen;
    }

    public void setIsSeen(String isSeen) {
        this.isSeen = isSeen;
    }

    /**
     * Leaves every field at its default, 0 or null, until the setters fill them.
     */
    public PubModel(){}

    /**
     * isSeen is not among the arguments, so it stays null until setIsSeen is called.
     */
    public PubModel(int id,String titleImage ,String titleText,String mainText,String mainLink,String mainImage,String time){
        this.id=id;
        this.titleImage = titleImage;
        this.titleText = titleText;
        this.mainText = mainText;
        this.mainLink = mainLink;
        this.mainImage =mainImage;
        this.time=time;
    }


    public int getId() {
        return id;
    }

    public String getTitleImage(){
        return titleImage;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getMainText() {
        return mainText;
    }

    public String getMainLink() {
        return mainLink;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getTime() {
        return time;
    }
}
