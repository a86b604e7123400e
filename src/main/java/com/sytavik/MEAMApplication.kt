package com.sytavik

import app.di.BaseApplication

/**
 * The application: BaseApplication builds the dependency graph (database, repositories, view
 * models) on start.
 */
class MEAMApplication : BaseApplication()
