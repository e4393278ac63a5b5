// Stand-in for the task SDK (not served): the user's task state.
package com.jxzy.task.api.models;

public class Config {
    public boolean isFist = true;
    public int bindWechat;
    public boolean signIn;
    public int isWithdraw;

    public boolean isFist() {
        return isFist;
    }

    public void setFist(boolean fist) {
        isFist = fist;
    }

    public boolean isBindWechat() {
        return bindWechat == 1;
    }

    public void setBindWechat(int bindWechat) {
        this.bindWechat = bindWechat;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }
}
