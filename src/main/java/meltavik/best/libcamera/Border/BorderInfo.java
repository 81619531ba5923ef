/*
 * Maps each border layout type to a pair of integers: frameNumber, a distinct id from 1 to 33, and
 * gridSize, the cell count. Callers fill all three public fields together by calling setType,
 * which records the type and then picks both numbers in one switch. Until setType runs, the ints
 * stay 0 and border stays null, so a frameNumber of 0 means no type was set.
 */
package meltavik.best.libcamera.Border;

public class BorderInfo {
    /**
     * The assigned values cover 1 through 33, with each number used by exactly one type, so it
     * identifies the type without relying on ordinal().
     */
    public int frameNumber;
    /**
     * Cell count, matching the leading count word of each type name: NINE_SQUARE gives 9 and
     * SIX_VERTICAL_RECTANGLE gives 6, while THIN_MIRROR and ONE_RECTANGLE give 1.
     */
    public int gridSize;
    /**
     * Assigned before the switch, so it holds the last type passed in even when the default path
     * leaves the numbers untouched.
     */
    public BorderType border;

    /**
     * A null type throws NullPointerException at the switch, after border has already been set to
     * null.
     */
    public final void setType(BorderType type) {
        this.border = type;
        switch (type) {
            // Every case except ONE_RECTANGLE returns at once, so only that one reaches the
            // assignments after the switch.
            case ONE_SINGLE:
                // ONE_SINGLE takes the smallest id, 1, and no case assigns 0.
                this.frameNumber = 1;
                this.gridSize = 1;
                return;
            case TWO_HORIZONTAL:
                this.frameNumber = 2;
                this.gridSize = 2;
                return;
            case TWO_VERTICAL:
                this.frameNumber = 3;
                this.gridSize = 2;
                return;
            case THREE_HORIZONTAL:
                this.frameNumber = 4;
                this.gridSize = 3;
                return;
            // Worked case: setType(THREE_VERTICAL) leaves border = THREE_VERTICAL, frameNumber = 5
            // and gridSize = 3.
            case THREE_VERTICAL:
                this.frameNumber = 5;
                this.gridSize = 3;
                return;
            case FOUR_HORIZONTAL:
                this.frameNumber = 8;
                this.gridSize = 4;
                return;
            case FOUR_VERTICAL:
                this.frameNumber = 9;
                this.gridSize = 4;
                return;
            // frameNumber does not follow enum order. FOUR_SQUARE is 6 and NINE_SQUARE is 7, while
            // FOUR_HORIZONTAL and FOUR_VERTICAL take 8 and 9.
            case FOUR_SQUARE:
                this.frameNumber = 6;
                this.gridSize = 4;
                return;
            case NINE_SQUARE:
                this.frameNumber = 7;
                this.gridSize = 9;
                return;
            case TWO_HORIZONTAL_SQUARE:
                this.frameNumber = 10;
                this.gridSize = 2;
                return;
            case TWO_VERTICAL_SQUARE:
                this.frameNumber = 11;
                this.gridSize = 2;
                return;
            case THREE_HORIZONTAL_SQUARE:
                this.frameNumber = 12;
                this.gridSize = 3;
                return;
            case THREE_VERTICAL_SQUARE:
                this.frameNumber = 13;
                this.gridSize = 3;
                return;
            // SIX_HORIZONTAL_SQUARE and SIX_VERTICAL_SQUARE take 14 and 15, while their RECTANGLE
            // counterparts take 22 and 23, so square and rectangle variants of one layout never
            // share a frameNumber.
            case SIX_HORIZONTAL_SQUARE:
                this.frameNumber = 14;
                this.gridSize = 6;
                return;
            case SIX_VERTICAL_SQUARE:
                this.frameNumber = 15;
                this.gridSize = 6;
                return;
            // THIN_MIRROR is the only one-cell type whose name has no ONE prefix, and it shares
            // gridSize 1 with ONE_SINGLE and ONE_RECTANGLE.
            case THIN_MIRROR:
                this.frameNumber = 16;
                this.gridSize = 1;
                return;
            case ONE_RECTANGLE:
                break;
            case TWO_HORIZONTAL_RECTANGLE:
                this.frameNumber = 18;
                this.gridSize = 2;
                return;
            case TWO_VERTICAL_RECTANGLE:
                this.frameNumber = 19;
                this.gridSize = 2;
                return;
            case THREE_HORIZONTAL_RECTANGLE:
                this.frameNumber = 20;
                this.gridSize = 3;
                return;
            case THREE_VERTICAL_RECTANGLE:
                this.frameNumber = 21;
                this.gridSize = 3;
                return;
            case SIX_HORIZONTAL_RECTANGLE:
                this.frameNumber = 22;
                this.gridSize = 6;
                return;
            case SIX_VERTICAL_RECTANGLE:
                this.frameNumber = 23;
                this.gridSize = 6;
                return;
            case THREE_LEFT_SQUARE:
                this.frameNumber = 24;
                this.gridSize = 3;
                return;
            case THREE_TOP_SQUARE:
                this.frameNumber = 25;
                this.gridSize = 3;
                return;
            case FOUR_RIGHTTOP_SMALL_SQUARE:
                this.frameNumber = 26;
                this.gridSize = 4;
                return;
            // Here 28 comes before 27, and below 33 comes before 32. frameNumber is fixed per type,
            // not by declaration position.
            case THREE_LEFTTBOTTOM_SMALL_SQUARE:
                this.frameNumber = 28;
                this.gridSize = 3;
                return;
            case TWO_BOTTOM_SMALL_SQUARE:
                this.frameNumber = 27;
                this.gridSize = 2;
                return;
            case THREE_LEFT_RECTANGLE:
                this.frameNumber = 29;
                this.gridSize = 3;
                return;
            case THREE_TOP_RECTANGLE:
                this.frameNumber = 30;
                this.gridSize = 3;
                return;
            case FOUR_RIGHTTOP_SMALL_RECTANGLE:
                this.frameNumber = 31;
                this.gridSize = 4;
                return;
            case THREE_LEFTTBOTTOM_SMALL_RECTANGLE:
                this.frameNumber = 33;
                this.gridSize = 3;
                return;
            case TWO_BOTTOM_SMALL_RECTANGLE:
                this.frameNumber = 32;
                this.gridSize = 2;
                return;
            // Reached only by a constant with no case above, and it returns with frameNumber and
            // gridSize unchanged from any earlier call.
            default:
                return;
        }
        // ONE_RECTANGLE ends with these values
        this.frameNumber = 17;
        this.gridSize = 1;
    }

    /**
     * Declaration order is not frameNumber order. Reordering these constants changes ordinal() but
     * not what setType assigns.
     */
    public enum BorderType {
        /**
         * Thirty-three constants, each with its own case in setType. Adding one needs a matching
         * case with a new frameNumber to keep frameNumber unique.
         */
        ONE_SINGLE,
        TWO_HORIZONTAL,
        TWO_VERTICAL,
        THREE_HORIZONTAL,
        THREE_VERTICAL,
        FOUR_HORIZONTAL,
        FOUR_VERTICAL,
        FOUR_SQUARE,
        NINE_SQUARE,
        TWO_HORIZONTAL_SQUARE,
        TWO_VERTICAL_SQUARE,
        THREE_HORIZONTAL_SQUARE,
        THREE_VERTICAL_SQUARE,
        SIX_HORIZONTAL_SQUARE,
        SIX_VERTICAL_SQUARE,
        THIN_MIRROR,
        ONE_RECTANGLE,
        TWO_HORIZONTAL_RECTANGLE,
        TWO_VERTICAL_RECTANGLE,
        THREE_HORIZONTAL_RECTANGLE,
        THREE_VERTICAL_RECTANGLE,
        SIX_HORIZONTAL_RECTANGLE,
        SIX_VERTICAL_RECTANGLE,
        THREE_LEFT_SQUARE,
        THREE_TOP_SQUARE,
        FOUR_RIGHTTOP_SMALL_SQUARE,
        THREE_LEFTTBOTTOM_SMALL_SQUARE,
        TWO_BOTTOM_SMALL_SQUARE,
        THREE_LEFT_RECTANGLE,
        THREE_TOP_RECTANGLE,
        FOUR_RIGHTTOP_SMALL_RECTANGLE,
        THREE_LEFTTBOTTOM_SMALL_RECTANGLE,
        TWO_BOTTOM_SMALL_RECTANGLE
    }
}
