package com.calrotec.sleepButterfly;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.picture.PreferenceStore;
import com.calrotec.common.model.UserInfoModel;
import stubserver.StubServer;

/** A test of the app on Robolectric, with the stand-in backend emptied first and every screen closed after. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void backend() throws Exception {
        // This runs before every test, so each test starts from the backend that
        // AppDriver.server() hands back.
        server = AppDriver.server();
    }

    /** A user the attribution marked genuine, past the new-user steps, a member or not. */
    protected static void attributedUser(boolean member) {
        PreferenceStore store = PreferenceStore.getInstance();
        store.putBoolean("isGenuine", true);
        store.putBoolean("is_not_new_people", true);
        store.putBoolean("is_vip", member);
        // The membership flag here is "1" or "0" and follows is_vip, so the two keys always agree.
        store.putObject("user_info", new UserInfoModel("10001", "用户10001", member ? "1" : "0", null));
    }

    @After
    public void closeScreens() {
        // This runs after every test, so no screen carries over into the next one.
        AppDriver.closeAll();
    }
}
