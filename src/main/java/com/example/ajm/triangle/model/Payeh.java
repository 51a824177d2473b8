/*
 * Keeps up to three stage numbers in fixed slots, where zero means empty, and caches which slot is
 * the top one. The constructor and every setter call findTheHighest, so number and hst stay in
 * step with the slots. addNewOne and omitTheLatest push and pop like a small stack.
 */
package com.example.ajm.triangle.model;

public class Payeh {
    private int first ;
    private int second ;
    private int third ;
    private int hst;//highest stage number
    private int number;//how many of the three places are filled, 0 to 3

    public int getNumber() {
        return number;
    }

    public Payeh (int a ,int b ,int c){
        first = a ;
        second = b ;
        third = c;
        number=0;
       findTheHighest();
    }

    /**
     * Scans from third down to first, and the highest non-zero slot sets number and hst. For
     * example, (5, 7, 0) gives number 2 and hst 7. A gap such as (0, 7, 0) also gives number 2.
     */
    private void findTheHighest(){
        if (third >0){
            number = 3;
        }else if (second >0){
            number = 2;
        }else if (first >0){
            number = 1;
        }else{
            number = 0;
        }
        if (number==3){
            hst =third;
        }else if (number==2){
            hst = second;
        }else if (number ==1){
            hst = first;
        }else{
            hst = 0;
        }

    }


    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
        findTheHighest();
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
        findTheHighest();
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
        findTheHighest();
    }

    public int getHst(){
        return hst;
    }

    /**
     * Clears the highest filled slot; when all slots are empty it just sets first to 0 again.
     */
    public void omitTheLatest(){
        if (third > 0){
            setThird(0);
        }else if (second > 0){
            setSecond(0);
        }else{
            setFirst(0);
        }
    }

    /**
     * Fills the lowest empty slot; when all three are full, the third is overwritten. Adding 0
     * leaves the slot empty.
     */
    public void addNewOne(int newOne){
        if (first ==0){
            setFirst(newOne);
        }else if (second ==0){
            setSecond(newOne);
        }else{
            setThird(newOne);
        }
    }

}
