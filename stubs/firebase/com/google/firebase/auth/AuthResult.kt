// Local stand-in for the Firebase SDK interface AuthResult (the app never reads it).
package com.google.firebase.auth

interface AuthResult
