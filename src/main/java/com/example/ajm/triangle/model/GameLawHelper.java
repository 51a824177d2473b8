/*
 * Tracks the current two-digit position of the big, medium and small disk, in the encoding Disk
 * uses, and answers whether a move is allowed and whether the level is done. Callers report each
 * move through setNewPositions. They must call setLevelTarget before isLevelFinished, since the
 * targets start at 0.
 */
package com.example.ajm.triangle.model;

public class GameLawHelper {
    int smallPosition ;
    int mediumPosition;
    int bigPosition;
    int bigTarget;
    int medTarget;
    int smallTarget;
    final int BIG=3;
    final int MED=2;
    final int SMALL=1;

    public GameLawHelper(int bigPos , int medPos , int smallPos){
        bigPosition =bigPos; mediumPosition=medPos; smallPosition=smallPos;
    }

    /**
     * Big may only go to a peg holding neither of the other disks. Medium may not share the small
     * disk's peg or take big's exact position. Small may take any position except big's or
     * medium's. Example: with small at 21, asking for big at 23 gives false, because both would be
     * on peg 2. Any other disk value is refused.
     */
    public boolean isNewPositionLegal(int disk ,int pos){
        switch (disk){
            case BIG:
                return (Math.abs((pos/10)-(smallPosition/10)) >=1 && Math.abs((pos/10)-(mediumPosition/10)) >=1
                        );
            case MED:
                return (Math.abs((pos/10)-(smallPosition/10)) >=1 && pos != bigPosition);
            case SMALL:
                return (pos != bigPosition && pos != mediumPosition);
            default:
                return false;

        }
    }

    /**
     * Checks small, then medium, then big. A position holding a disk returns true, and the
     * position one below it returns false. For example, with small at 22, 21 is rejected before
     * medium is checked. Anything else returns false.
     */
    public boolean isGoingToProcessLegal(int disk ,int onProcess){
        if( onProcess == smallPosition){
            return true;
        }
        if ( onProcess == smallPosition-1){
            return false;
        }
        if (onProcess == mediumPosition){
            return true;
        }
        if (onProcess == mediumPosition-1){
            return false;
        }
        if (onProcess == bigPosition){
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * Any value other than BIG or MED updates the small disk.
     */
    public void setNewPositions(int disk ,int pos){
        if(disk == BIG){
            bigPosition = pos;
        }else if(disk == MED){
            mediumPosition = pos;
        }else{
            smallPosition =pos;
        }
    }

    public void setLevelTarget(int big ,int med ,int small){
        smallTarget = small;
        bigTarget = big;
        medTarget = med;
    }

    public boolean isLevelFinished(){
        if (smallPosition==smallTarget && bigPosition == bigTarget &&medTarget==mediumPosition)
            return true;
        else
            return false;
    }

}
