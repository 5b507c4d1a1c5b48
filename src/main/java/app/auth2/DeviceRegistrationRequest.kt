/*
 * Calling the object sends its stored device to restAPI.registerDevice, suspends, and returns what
 * await yields.
 */
package app.auth2

import th.co.landalio.dipchippoint.model.RegisterDevice

class DeviceRegistrationRequest(private val repository: VerificationRepository,
                                private val device: RegisterDevice) {

    suspend operator fun invoke() = repository.restAPI.registerDevice(device).await()

}
