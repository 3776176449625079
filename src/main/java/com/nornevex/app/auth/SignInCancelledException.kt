package com.nornevex.app.auth

/** Thrown when the user cancels sign-in. */
class SignInCancelledException : Exception("Sign-in cancelled")
