package com.lemon.choiceDiamond.Pojo;

/**
 * Sticky EventBus event that tells GraphActivity which graph page to show first.
 */
public class webEvent {

    int positions;

    public webEvent(int positions) {
        this.positions = positions;
    }

    public int getPositions() {
        return positions;
    }
}
