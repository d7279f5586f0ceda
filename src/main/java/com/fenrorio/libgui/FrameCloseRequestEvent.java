/*
 * Carries a request to close a frame. accepted starts true, so a handler must call reject() or
 * set_accepted(false) to refuse the close.
 */
package com.fenrorio.libgui;

public class FrameCloseRequestEvent extends eq.api.Object
{
    private boolean accepted = true;

    public final void accept() {
        this.accepted = true;
    }

    public final void reject() {
        this.accepted = false;
    }

    public final FrameCloseRequestEvent set_accepted(boolean accepted) {
        this.accepted = accepted;
        return this;
    }

    public final boolean get_accepted() {
        return this.accepted;
    }

}
