// Other versions' pieces of CheckoutModuleCommon that fit none of this version's classes
// (CheckoutManager has no initializeApplication/initializeCoreHardware, no CheckoutModuleEvent);
// kept out of the build.

// initialize(), after the callbacks are registered:
                scope.launch {
                    try {
                        it.initializeApplication()
                        it.initializeCoreHardware()
                    } catch (exception: Exception) {
                        val errorString = "Failed to initialize application: ${exception.message}"
                        postCheckoutModuleEventToJSThread(
                            CheckoutModuleEvent.ApplicationFailedToInitializeEvent(errorString)
                        )
                    }
                }
