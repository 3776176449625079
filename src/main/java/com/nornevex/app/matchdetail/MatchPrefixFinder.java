/*
 * Serves two unrelated uses through one Function2 chosen by variant. With 0 it renders
 * PreMatchCardsKt.lineupsCardPart from the stored list and Compose's Composer and changed mask.
 * With any other value it searches a CharSequence for the stored strings, taking the text and a
 * start index as its two arguments. The search returns a k_2 holding the match position and the
 * matched string's length, or null when nothing matches.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;

import m8.g_2;

import x7.k_2;

public final class MatchPrefixFinder implements Function2 {
    public final int variant;
    /**
     * For variant 0 this goes to lineupsCardPart. For the search it must hold Strings, since each
     * element is cast to String.
     */
    public final List items;

    public MatchPrefixFinder(List items, int variant) {
        this.variant = variant;
        this.items = items;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer;
        switch (this.variant) {
            case 0:
                composer = (Composer) first;
                return PreMatchCardsKt.lineupsCardPart(this.items, composer, (Integer) second);
            default:
                // Finds the earliest of the strings at or after the start index; yields (index, match length).
                CharSequence sequence = (CharSequence) first;
                int startIndex = (Integer) second;
                Collection collection = (Collection) this.items;
                k_2 match = null;
                String candidate;
                // A single candidate skips the per-position scan. The start index is passed to
                // x_2.z without clamping, and a non-negative result becomes the match position.
                if (collection.size() == 1) {
                    Iterable iterable = (Iterable) collection;
                    Object single;
                    if (iterable instanceof List) {
                        List list = (List) iterable;
                        int size = list.size();
                        if (size == 0) {
                            u3.b.c("List is empty.");
                            return null;
                        }
                        if (size != 1) {
                            o2.b.l("List has more than one element.");
                            return null;
                        }
                        single = list.get(0);
                    } else {
                        Iterator it = iterable.iterator();
                        if (!it.hasNext()) {
                            u3.b.c("Collection is empty.");
                            return null;
                        }
                        single = it.next();
                        if (it.hasNext()) {
                            o2.b.l("Collection has more than one element.");
                            return null;
                        }
                    }
                    // Here the pair keeps the String itself; its length is only taken when the
                    // result is built at the end.
                    candidate = (String) single;
                    int foundAt = kotlin.text.x_2.z(sequence, candidate, startIndex, false, 4);
                    if (foundAt >= 0) {
                        match = new k_2(Integer.valueOf(foundAt), candidate);
                    }
                } else {
                    // A negative start is clamped to 0 before the range is built, so a start of -3
                    // scans from position 0. The end bound is sequence.length().
                    m8.e range = new g_2(startIndex < 0 ? 0 : startIndex, sequence.length());
                    boolean isString = sequence instanceof String;
                    int position = range.a;
                    int last = range.b_3;
                    int step = range.c;
                    // Returns null before scanning in three cases: a positive step with position
                    // past last, a zero step, or a negative step with position below last.
                    if (isString) {
                        if (step > 0) {
                            if (position > last) {
                                return match;
                            }
                        } else if (step >= 0) {
                            return match;
                        } else {
                            if (position < last) {
                                return match;
                            }
                        }
                        while (true) {
                            // At each position the candidates are tried in collection order, so an
                            // earlier position always wins and ties go to the earlier element. For
                            // text "a+bb" and items ["b", "bb"], positions 0 and 1 fail and
                            // position 2 matches "b", giving (2, 1).
                            Iterator it = collection.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                Object next = it.next();
                                candidate = (String) next;
                                // String.regionMatches returns false when the candidate would run
                                // past the end of the text, so a candidate longer than the
                                // remaining text cannot match there.
                                if (candidate.regionMatches(0, (String) sequence, position, candidate.length())) {
                                    break;
                                }
                            }
                            if (candidate == null) {
                                // The scan ends once last has been tried. With an empty collection
                                // no candidate ever matches, so it walks the whole range and
                                // returns null.
                                if (position == last) {
                                    return match;
                                }
                                position += step;
                            } else {
                                return new k_2(Integer.valueOf(position), Integer.valueOf(candidate.length()));
                            }
                        }

                    } else {
                        // Non-String text gets the same range checks and scan, with x_2.G deciding
                        // each match in place of String.regionMatches.
                        if (step > 0) {
                            if (position > last) {
                                return match;
                            }
                        } else if (step >= 0) {
                            return match;
                        } else {
                            if (position < last) {
                                return match;
                            }
                        }
                        while (true) {
                            Iterator it = collection.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    candidate = null;
                                    break;
                                }
                                Object next = it.next();
                                candidate = (String) next;
                                if (kotlin.text.x_2.G(candidate, 0, sequence, position, candidate.length(), false)) {
                                    break;
                                }
                            }
                            if (candidate == null) {
                                if (position == last) {
                                    return match;
                                }
                                position += step;
                            } else {
                                return new k_2(Integer.valueOf(position), Integer.valueOf(candidate.length()));
                            }
                        }

                    }
                }
                // Only the single-candidate path reaches this point with a match. It swaps the
                // stored String for its length, so "bb" found at 5 becomes (5, 2).
                if (match != null) {
                    return new k_2(match.a, Integer.valueOf(((String) match.b).length()));
                }
                return null;
        }
    }

}
