/*
 * Position and velocity share units. Each update adds the velocity once, so vx 2 and vy -1 move a
 * dot at (10, 10) to (12, 9).
 */
package com.mh.xiaomilauncher.model;

/** A dot drawn by TopViewDrawing in particles mode; it moves by its velocity once per frame. */
public class Particle {
    public float x;
    public float y;
    public float vx;
    public float vy;
    public int color;

    public Particle(float x, float y, float vx, float vy, int color) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.vy = vy;
        this.color = color;
    }

    public void update() {
        x += vx;
        y += vy;
    }
}
