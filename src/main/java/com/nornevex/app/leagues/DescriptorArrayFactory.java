/*
 * Produces a value on demand in one of two roles, fixed by which constructor built it. The profile
 * constructor sets kind 0, and invoke forwards the profile, count and string to a detail-sheet
 * function. The descriptor constructor sets kind 1, and invoke builds an array of child
 * descriptors. The fields are shared by both roles, so source, count and prefix mean different
 * things depending on kind.
 */
package com.nornevex.app.leagues;

import kotlin.jvm.functions.Function0;

import serialdescriptor.ElementsDescriptor;
import serialdescriptor.NamedElementsDescriptor;
import serialkind.ElementKind;

/** Shared lambda body; {@code kind} selects what {@link #invoke()} produces. */
public final class DescriptorArrayFactory implements Function0 {
    public final int kind;
    public final int count;
    public final String prefix;
    public final Object source;

    public DescriptorArrayFactory(int elementCount, String namePrefix, NamedElementsDescriptor descriptor) {
        kind = 1;
        source = descriptor;
        count = elementCount;
        prefix = namePrefix;
    }

    /**
     * playerId is stored in prefix; for this kind it is not used as a name prefix but passed
     * straight through as the third argument.
     */
    public DescriptorArrayFactory(ProfileVm profile, int count, String playerId) {
        kind = 0;
        this.source = profile;
        this.count = count;
        this.prefix = playerId;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return DetailSheetsKt.renderTeamProfileEntry(
                        (ProfileVm) source, count, prefix);
            default:
                // One child descriptor per element, named "<prefix>.<elementName>".
                ElementsDescriptor descriptor = (NamedElementsDescriptor) source;
                // count must not exceed the length of elementNames, or the loop throws
                // ArrayIndexOutOfBoundsException; a count of zero returns an empty array.
                int n = count;
                kotlinx.serialization.descriptors.SerialDescriptor[] children =
                        new kotlinx.serialization.descriptors.SerialDescriptor[n];
                for (int i = 0; i < n; i++) {
                    // Example: prefix "league" and element name "id" give the child name
                    // "league.id".
                    String childName = prefix + "." + descriptor.elementNames[i];
                    // Each call passes the child name, ElementKind.ELEMENT and a new empty
                    // SerialDescriptor array.
                    children[i] =
                            org.jsoup.helper.f_2.n(
                                    childName, ElementKind.ELEMENT, new kotlinx.serialization.descriptors.SerialDescriptor[0]);
                }
                // A new array is built on each invoke, so no two calls share the result.
                return children;
        }
    }
}
