/*
 * Empty extension of Android's IInterface, which AbstractVerificationClient implements.
 */
package app.verification;

import android.os.IInterface;

public interface IVerificationService extends IInterface {

}
