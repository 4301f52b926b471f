package net.solvaria.wallet;

import c.a.a.x;
import c.a.a.s.a_2;

class ScheduledServiceErrorListener implements a_2 {
    final ScheduledService service;

    ScheduledServiceErrorListener(ScheduledService service) {
        this.service = service;
    }

    @Override
    public void a(x error) {
    }
}
