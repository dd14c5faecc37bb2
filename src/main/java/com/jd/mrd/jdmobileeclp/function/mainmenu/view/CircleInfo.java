/*
 * Mutable holder for one circle. Position and radius are stored as fractions, so a drawing view
 * must scale them; for example, x 0.5 on a 1080-pixel-wide screen puts the centre at pixel 540.
 */
package com.jd.mrd.jdmobileeclp.function.mainmenu.view;

/**
 * 圆形的位置、大小和颜色。x、y 是圆心占屏幕宽、高的比例，radius 是半径占屏幕宽度的比例；
 * color 为 0 时按未设置处理（画白色）。
 */
public class CircleInfo {

    private float x;

    private float y;

    private float radius;

    private int color;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
