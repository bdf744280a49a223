/*
 * Joins Resolvable and Function under the same result type R.
 */
package app.qualifier

interface Resolver<R>: Resolvable<R>, Function<R>
