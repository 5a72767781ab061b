// Stand-in for the result of a Firebase sign-in (the code reads only whether the task succeeded).
package com.google.firebase.auth;

public class AuthResult {
}
