/*
 * Builds the Live ChargerSettingsUsecase from six collaborators: the Application,
 * LiveApiConnectionService, SharedPreferences, ChargerConnectionDao, FirebaseAuth and
 * FirebaseDatabase. ConnectionModule does the construction; this method only forwards the
 * arguments in the same order and throws NullPointerException if the module returns null. Any new
 * dependency of the usecase has to be added both to the module method and to this parameter list.
 */
package com.calrilix.bits.jumpstart.di.main.connection;

import android.app.Application;
import android.content.SharedPreferences;
import com.calrilix.bits.jumpstart.api.main.connection.live.api.LiveApiConnectionService;
import com.calrilix.bits.jumpstart.persistence.main.connection.ChargerConnectionDao;
import com.calrilix.bits.jumpstart.repository.main.connection.ChargerSettingsUsecase;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import dagger.internal.Preconditions;

public final class ConnectionModule_ProvideLiveChargerSettingsUsecaseFactory {
  public static ChargerSettingsUsecase provideLiveChargerSettingsUsecase(Application application, LiveApiConnectionService liveApiConnectionService, SharedPreferences sharedPreferences, ChargerConnectionDao chargerConnectionDao, FirebaseAuth firebaseAuth, FirebaseDatabase firebaseDatabase) {
    return Preconditions.checkNotNullFromProvides(ConnectionModule.INSTANCE.provideLiveChargerSettingsUsecase(application, liveApiConnectionService, sharedPreferences, chargerConnectionDao, firebaseAuth, firebaseDatabase));
  }
}
