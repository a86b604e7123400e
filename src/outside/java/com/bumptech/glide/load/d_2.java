/*
 * Tries a list of image header parsers in turn on one stream, to find an orientation in a or an
 * image type in b, and returns the first answer that is not unknown. Both methods wrap a stream
 * without mark support in o_2 with the array pool, mark it once and reset it after each parser, so
 * every parser sees the same bytes. A null stream or an empty list yields -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import j5.o_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class d_2 {
    public static int a(List<ImageHeaderParser> list, InputStream inputStream, d5.b_2 arrayPool) throws IOException {
        int orientation;
        if (inputStream == null) {
            return -1;
        }
        // mark and reset are needed to rewind between parsers, so a stream without them is wrapped
        // first.
        if (!inputStream.markSupported()) {
            inputStream = new o_2(inputStream, arrayPool);
        }
        // Each parser reads from the start, so the stream is reset after every attempt.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                orientation = imageHeaderParser.b(inputStream, arrayPool);
            } finally {
                // The reset runs in finally, so an exception from a parser still propagates with
                // the stream rewound.
                inputStream.reset();
            }
            // -1 means this parser found no orientation, so the next parser is tried.
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, InputStream inputStream, d5.b_2 arrayPool) throws IOException {
        ImageHeaderParser.ImageType imageType;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new o_2(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = list.get(i);
            try {
                imageType = imageHeaderParser.c(inputStream);
            } finally {
                inputStream.reset();
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
