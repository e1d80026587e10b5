/*
 * Declares a Realm library module whose schema includes every model class.
 */
package com.melsaro.zefix.dao.realm.config;

import io.realm.annotations.RealmModule;

@RealmModule(library = true, allClasses = true)
public class MySchemaModule {
}
