// Stand-in for the game's holder of a (registered) value and its tags.
package net.minecraft.core;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();

    Stream<TagKey<T>> tags();

    default boolean is(TagKey<T> tag) { return tags().anyMatch(tag::equals); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value, Set.of()); }

    /** A holder with a fixed (possibly live) set of tags. */
    record Direct<T>(T value, Set<TagKey<T>> tagSet) implements Holder<T> {
        @Override public Stream<TagKey<T>> tags() { return tagSet.stream(); }
    }
}
