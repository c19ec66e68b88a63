package app.bot.parse;

import b.e.b.b.c_2;
import b.e.b.b.d_2;
import b.e.b.b.v;

class ForwardingResultHandler implements v {
    // Хранит ссылку на внешний класс для доступа к переменным
    final BotSyncService outer;
    final BotSyncService.ResponseCallback listener;

    ForwardingResultHandler(BotSyncService outer, BotSyncService.ResponseCallback listener){
        this.outer = outer;
        this.listener = listener;
    }


    @Override
    public void a(c_2 result) {
        if (listener != null) {
            listener.onSnapshot(result);
        }
    }

    @Override
    public void a(d_2 error) {
        if (listener != null) {
            listener.onSnapshot(null);
        }
    }


}
