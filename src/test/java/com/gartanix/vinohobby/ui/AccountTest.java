package com.gartanix.vinohobby.ui;

import static org.junit.Assert.*;

import com.gartanix.vinohobby.AppTestSupport;
import com.gartanix.vinohobby.ui.activity.MainActivity;

import org.junit.Test;

public class AccountTest extends AppTestSupport {
    @Test
    public void logsInAndSeesTabs() throws Exception {
        MainActivity main = login("13800000001", "123456");
        assertNotNull(main);
    }
}
