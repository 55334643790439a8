package app.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

/**
 * {@link ComponentFactory} that builds one of several registrar components,
 * chosen by {@code kind}.
 */
public final class RegistrarComponentFactory implements ComponentFactory {

    public final int kind;

    /**
     * @param kind selects which factory to call:
     *             0 → {@link TransportRegistrar},
     *             1 → {@link DefaultUserAgentPublisher},
     *             anything else → {@link FirebaseSessionsRegistrar}.
     */
    public RegistrarComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create(ComponentContainer cc) {
        switch (kind) {
            case 0:
                return TransportRegistrar.b(cc);
            case 1:
                return DefaultUserAgentPublisher.a(cc);
            default:
                return FirebaseSessionsRegistrar.a(cc);
        }
    }
}
