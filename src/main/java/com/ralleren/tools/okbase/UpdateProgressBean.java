/*
 * Holds one download progress snapshot that UpdateVersion posts with what=1: total from
 * Content-Length, current bytes written, and progress as a percentage.
 */
package com.ralleren.tools.okbase;

public class UpdateProgressBean {
    public long total;
    public long current;
    public float progress;

    public UpdateProgressBean(long total, long current, float progress) {
        this.total = total;
        this.current = current;
        this.progress = progress;
    }
}
