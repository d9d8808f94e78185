/*
 * Plain holder with no logic: each of the seven fields has a getter and a setter that read or
 * write it directly, with no checks or copies. A null view, Handler or Runnable is stored as
 * given, and callers decide how and when the values change.
 */
package com.norlatia.latestsongpopquiz.Bean;

import android.os.Handler;
import android.widget.TextView;

/**
 * One floating bubble: its position, its step per move, its view and the Handler and Runnable
 * that move it.
 */
public class Bean {
    /**
     * Package-private, so code in this package can also read and write these fields without going
     * through the accessors.
     */
    int x, y, xVelocity, yVelocity;
    TextView img;
    Handler handler;
    Runnable r;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getxVelocity() {
        return xVelocity;
    }

    public void setxVelocity(int xVelocity) {
        this.xVelocity = xVelocity;
    }

    public int getyVelocity() {
        return yVelocity;
    }

    public void setyVelocity(int yVelocity) {
        this.yVelocity = yVelocity;
    }

    public TextView getImg() {
        return img;
    }

    public void setImg(TextView img) {
        this.img = img;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public Runnable getR() {
        return r;
    }

    public void setR(Runnable r) {
        this.r = r;
    }
}
