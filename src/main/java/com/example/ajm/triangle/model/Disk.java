/*
 * Moves one disk image between three pegs with a 250 ms animation and remembers where it was
 * before. A position has two digits: the tens digit picks the peg at x1, x2 or x3, and the units
 * digit picks the level, counted up from the bottom of the peg image mile. goToProcess lifts the
 * disk to the top of the peg, and setNewPosition sets it down at a new position.
 * isAnyDiskOnProcess and formerDisk are static, so all Disk objects share them.
 */
package com.example.ajm.triangle.model;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

public class Disk {

    private float x1 ;
    private float x2 ;
    private float x3 ;
    static final int SMALL = 1;
    static final int MED = 2;
    static final int BIG = 3;
    private ImageView diskImage ;
    private int typeOfDisk ;
    private int position;
    private int formerPosition;
    int formerPosition_temp;
    private ImageView mile;
    private static int isAnyDiskOnProcess;//0 if no disk is on process, 1 for small, 2 for med and 3 for big
    private static int formerDisk;//type of the last moved disk


    public Disk(int position ,int diskType , ImageView disk ,float x1 ,float x2 ,float x3 , ImageView mile){
        this.diskImage = disk ;
        typeOfDisk = diskType ;
        // Resets the shared flag, so creating any disk clears a lift recorded by another disk.
        isAnyDiskOnProcess=0;
        this.position = position ;
        this.x1 = x1 ;
        this.x2 =x2;
        this.x3 = x3;
        this.mile = mile;
        // position already equals the argument, so formerPosition_temp also starts as the start
        // position.
        setNewPosition(position);
    }

    public int getIsAnyDiskOnProcess(){
        return isAnyDiskOnProcess;
    }


    /**
     * Marks this disk's type as lifted and moves the image straight up to the top of the peg
     * image, keeping its current x.
     */
    public void goToProcess(){
        isAnyDiskOnProcess = typeOfDisk;
        float newX= diskImage.getX();
        float newY = mile.getY();
        if (position >30){
            startAnimation(diskImage,newX,newY);
        }else if(position > 20){
            startAnimation(diskImage,newX,newY);
        }else{
            startAnimation(diskImage,newX,newY);
        }
    }

    public int getPosition() {
        return position;
    }


    public int getFormerPosition(){
        return formerPosition;
    }
    public int getFormerPosition_temp(){
        return formerPosition_temp;
    }
    public int getDiskType(){
        return typeOfDisk;
    }
    public int getFormerDisk(){
        return formerDisk;
    }

    /**
     * Keeps two steps of history. For example, a disk built at 11 and then moved to 21 and 31 ends
     * with formerPosition 11, formerPosition_temp 21 and position 31. It also records this disk as
     * formerDisk and clears the lift flag.
     */
    public void setNewPosition(int newPos){
        formerDisk = typeOfDisk;
        formerPosition = formerPosition_temp;
        formerPosition_temp = position;
        position = newPos;
        isAnyDiskOnProcess=0;
        float newX;
        float newY;
        if (position/10>=3){
            // Subtracting half the disk width and adding half the peg width centres the disk on a
            // peg whose left edge is at x3. The x2 and x1 branches work the same way.
            newX=x3 - diskImage.getWidth()/2+mile.getWidth()/2;
        }else if(position/10>=2){
            newX = x2 - diskImage.getWidth()/2+mile.getWidth()/2;
        }else{
            newX = x1 - diskImage.getWidth()/2+mile.getWidth()/2;
        }
        // Each level sits one disk height higher than the last, with 2 more pixels of gap,
        // measured from the peg's bottom edge. For example, 32 gives y = mileY + mileHeight - 4 -
        // 2*diskHeight. Any units digit other than 1 or 2 lands on the third level.
        if (position%10==1){
            newY=mile.getY()+mile.getHeight()-2f-diskImage.getHeight();
        }else if(position%10 ==2){
            newY = mile.getY()+mile.getHeight()-4f-2*diskImage.getHeight();
        }else{
            newY=mile.getY()+mile.getHeight()-6f-3*diskImage.getHeight();
        }
        startAnimation(diskImage,newX,newY);


    }

    private void startAnimation(ImageView img , float x , float y){
        ObjectAnimator movey = ObjectAnimator.ofFloat(img, "y", y);
        ObjectAnimator movex = ObjectAnimator.ofFloat(img, "x", x);
        AnimatorSet animsetr_start = new AnimatorSet();
        animsetr_start.setDuration(250);
        animsetr_start.playTogether(movex, movey);
        animsetr_start.start();
    }

}
