package net.solvaria.wallet;

class GamesErrorListener2 implements c.a.a.s.a_2 {
    final GamesActivity activity;

    GamesErrorListener2(GamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.a.a.x error) {
    }
}
