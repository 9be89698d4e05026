/*
 * Builds an EventRepository on demand. get resolves the stored EventDbDAO provider on each call
 * and passes the DAO to newInstance, which constructs the repository.
 */
package ir.pelrotro.wave.compose.roomRepository;

import dagger.internal.Factory;

import ir.pelrotro.wave.compose.database.EventDbDAO;

import javax.inject.Provider;

public final class EventRepository_Factory implements Factory<EventRepository> {
  private final Provider<EventDbDAO> eventDbDAOProvider;

  public EventRepository_Factory(Provider<EventDbDAO> eventDbDAOProvider) {
    this.eventDbDAOProvider = eventDbDAOProvider;
  }

  @Override
  public EventRepository get() {
    // A fresh repository is returned per call; the factory itself keeps no instance.
    return newInstance(eventDbDAOProvider.get());
  }

  public static EventRepository_Factory create(Provider<EventDbDAO> eventDbDAOProvider) {
    return new EventRepository_Factory(eventDbDAOProvider);
  }

  public static EventRepository newInstance(EventDbDAO eventDbDAO) {
    return new EventRepository(eventDbDAO);
  }
}
