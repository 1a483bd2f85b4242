package com.ixmetia.patientapp.screens.login;

import static org.junit.Assert.assertTrue;

import com.ixmetia.patientapp.AppTest;
import com.ixmetia.patientapp.screens.login.view.LoginActivity;

import org.junit.Test;

public class LoginJobsTest extends AppTest {

    @Test
    public void startShowsTheLoginScreen() {
        LoginActivity login = startApp().get();
        assertTrue(login.findViewById(com.ixmetia.patientapp.R.id.btnGetPin).isShown());
    }
}
