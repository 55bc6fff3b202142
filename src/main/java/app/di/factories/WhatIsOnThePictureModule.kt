package app.di.factories

internal class WhatIsOnThePictureModule
