/*
 * Carries one result record: a code, the participant's p_name, gender and age, and the values
 * minMove, goodTime, formerError, wrongAttempt, firstMove and undoneStages. Every value is a
 * String, so any numbers are kept as text and are never parsed or checked here. Each field has a
 * plain getter and setter.
 */
package com.example.ajm.triangle.model;

public class TolModel {
    private String code;
    private String minMove;
    private String goodTime;
    private String formerError;
    private String wrongAttempt;
    private String firstMove;
    private String undoneStages;
    private String p_name;
    private String gender;
    private String age;

    public String getMinMove() {
        return minMove;
    }

    public void setMinMove(String minMove) {
        this.minMove = minMove;
    }

    public String getGoodTime() {
        return goodTime;
    }

    public void setGoodTime(String goodTime) {
        this.goodTime = goodTime;
    }

    public String getFormerError() {
        return formerError;
    }

    public void setFormerError(String formerError) {
        this.formerError = formerError;
    }

    public String getWrongAttempt() {
        return wrongAttempt;
    }

    public void setWrongAttempt(String wrongAttempt) {
        this.wrongAttempt = wrongAttempt;
    }

    public String getFirstMove() {
        return firstMove;
    }

    public void setFirstMove(String firstMove) {
        this.firstMove = firstMove;
    }

    public String getUndoneStages() {
        return undoneStages;
    }

    public void setUndoneStages(String undoneStages) {
        this.undoneStages = undoneStages;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }



    /**
     * Several parameters fill fields with different names: time sets goodTime, former sets
     * formerError, wrongAttemp sets wrongAttempt, and pname sets p_name. Callers must pass
     * arguments in this order: code, minMove, time, former, wrongAttemp, firstMove, undoneStages,
     * pname, gender, age.
     */
    public TolModel(String code, String minMove, String time ,String former ,String wrongAttemp , String firstMove , String undoneStages,
                    String pname,String gender,String age){
        this.code =code ;
        this.minMove = minMove;
        this.goodTime = time;
        this.formerError = former;
        this.wrongAttempt = wrongAttemp;
        this.firstMove = firstMove;
        this.undoneStages = undoneStages;
        this.p_name = pname;
        this.gender = gender;
        this.age = age;
    }
}
