/*
 * Stand-in for the SSM simulator's types (info.frantzen.testing.ssmsimulator.types),
 * an outside library that no registry serves: only what jessi calls.
 */
package info.frantzen.testing.ssmsimulator.types;

/**
 * Base of the basic XML Schema types
 */
public abstract class ModelBasicType implements Type {
}
