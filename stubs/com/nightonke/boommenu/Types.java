// Stand-in for the Boom menu library's types (com.nightonke.boommenu.Types), which no registry
// serves: the values this app passes.
package com.nightonke.boommenu;

public class Types {
    public enum BoomType {PARABOLA}

    public enum ButtonType {CIRCLE}

    public enum PlaceType {CIRCLE_3_2}
}
