// Local stand-in for the Firebase SDK class DataSnapshot: the value of a node (null when absent).
package com.google.firebase.database

class DataSnapshot internal constructor(val value: Any?)
