// Stand-in for the sign-in SDK (not served): a signed-in WeChat user, by its login code.
package com.tortazo.model;

public class User {
    public String code;
}
