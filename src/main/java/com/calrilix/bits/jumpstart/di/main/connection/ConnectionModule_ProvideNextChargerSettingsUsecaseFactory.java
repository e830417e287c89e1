/*
 * Builds the Next ChargerSettingsUsecase from the Application, NextApiConnectionService,
 * SharedPreferences, ChargerConnectionDao, FirebaseAuth and FirebaseDatabase. ConnectionModule
 * does the construction; this method forwards the six arguments unchanged and in order, and throws
 * NullPointerException if the module yields null. It mirrors the Live provider except for the
 * connection service it receives.
 */
package com.calrilix.bits.jumpstart.di.main.connection;

import android.app.Application;
import android.content.SharedPreferences;
import com.calrilix.bits.jumpstart.api.main.connection.next.api.NextApiConnectionService;
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao;
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerSettingsUsecase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import dagger.internal.Preconditions;

public final class ConnectionModule_ProvideNextChargerSettingsUsecaseFactory {
  public static ChargerSettingsUsecase provideNextChargerSettingsUsecase(Application application, NextApiConnectionService nextApiConnectionService, SharedPreferences sharedPreferences, ChargerConnectionDao chargerConnectionDao, FirebaseAuth firebaseAuth, FirebaseDatabase firebaseDatabase) {
    return Preconditions.checkNotNullFromProvides(ConnectionModule.INSTANCE.provideNextChargerSettingsUsecase(application, nextApiConnectionService, sharedPreferences, chargerConnectionDao, firebaseAuth, firebaseDatabase));
  }
}
