/*
 * Accepts a file when its entire name matches FilenamePatterns.NAME_PATTERN, ignoring the
 * directory; one shared instance serves all callers.
 */
package app.support;

import java.io.File;
import java.io.FilenameFilter;

import crash.FilenamePatterns;

public final class PatternFileFilter implements FilenameFilter {
        public final static PatternFileFilter instance = new PatternFileFilter();

        @Override
        public boolean accept(File dir, String name) {
            return FilenamePatterns.NAME_PATTERN.matcher(name).matches();
        }
    }
