package register;

/**
 * Base of the register results that ShowConfirmDialog carries: success, already registered,
 * failed.
 */
public abstract class RegisterResult {
}
