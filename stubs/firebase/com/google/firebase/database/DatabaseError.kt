// Local stand-in for the Firebase SDK class DatabaseError (the local database never cancels a read).
package com.google.firebase.database

class DatabaseError private constructor()
