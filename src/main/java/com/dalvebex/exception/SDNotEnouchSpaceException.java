/*
 * Checked exception that keeps its message in its own field and returns it from getMessage,
 * leaving the inherited Throwable message unset.
 */
package com.dalvebex.exception;

/**
 * SD卡剩余空间不足异常
 */
public class SDNotEnouchSpaceException extends Exception {
    private static final long serialVersionUID = 7858795653845336668L;
    private String msg = null;

    /**
     * @param msg String
     */
    public SDNotEnouchSpaceException(String msg) {
        this.msg = msg;
    }

    /* (non-Javadoc)
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public String getMessage() {
        return msg;
    }

}
