/*
 * Keeps registered entries, each pairing a source class, a target class and a transcoder. It
 * answers which target classes can be reached from a given source class. Lookups are synchronized
 * on the registry instance.
 */
package transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
    public final ArrayList<Entry<?, ?>> entries = new ArrayList<>();

    @NonNull
    public final synchronized ArrayList findTranscoders(@NonNull Class cls, @NonNull Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // If the source is already assignable to the target, the result is just the target and the
        // entries are never read. For example, (ArrayList, List) gives [List].
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                Entry entry = (Entry) it.next();
                // An entry matches when it accepts the source or one of its supertypes and
                // produces the target or one of its subtypes. Each match appends cls2.
                if (entry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.transcodeClass)) {
                    arrayList.add(cls2);
                }
            }
        }
        return arrayList;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> transcodeClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(@NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass, @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }
    }
}
