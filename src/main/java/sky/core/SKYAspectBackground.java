package sky.core;

/**
 * Package-private and declares no fields or methods.
 */
class SKYAspectBackground {

}
