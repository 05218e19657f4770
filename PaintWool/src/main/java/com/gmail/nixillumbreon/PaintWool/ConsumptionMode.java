package com.gmail.nixillumbreon.PaintWool;

/**Mode for consuming items on paint/glaze placement*/
public enum ConsumptionMode {
    /**consume the paint/glaze used*/
    UNITS,
    /**consume the whole stack, only if all of the stack will be used*/
    WHOLE,
    /**don't consume the stack, but use up some durability*/
    POST,
    /**don't consume or lose durability*/
    NONE
}
