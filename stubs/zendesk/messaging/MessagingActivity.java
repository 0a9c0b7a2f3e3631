// Stand-in for the messaging UI's screen (zendesk.messaging), not served here. It starts the
// engine it is opened with, shows the conversation the engine sends it as Updates (messages,
// typing indicator, banners, composer state) and sends what the visitor types to the engine as
// Events. Its views are built in code; its texts are the chat strings in res/values/zendesk_chat.xml.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import zendesk.chat.R;

public class MessagingActivity extends Activity implements Engine.UpdateObserver {

    static final String EXTRA_ENGINES_KEY = "zendesk.messaging.ENGINES_KEY";
    public static final String TAG_CONVERSATION = "messaging_conversation";
    public static final String TAG_INPUT = "messaging_input";
    public static final String TAG_SEND = "messaging_send";
    public static final String TAG_TYPING = "messaging_typing";
    public static final String TAG_BANNER = "messaging_banner";

    /** Engines are not parcelable: the builder leaves them here under the key the intent carries. */
    private static final Map<String, List<Engine>> ENGINES = new ConcurrentHashMap<>();

    private Engine engine;
    private LinearLayout conversation;
    private ScrollView scrollView;
    private TextView typing;
    private TextView banner;
    private EditText input;
    private Button send;
    private boolean visitorTyping;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<Engine> engines = new ArrayList<>();

        public Builder withEngines(Engine... engines) {
            for (Engine engine : Arrays.asList(engines)) {
                if (engine != null) {
                    this.engines.add(engine);
                }
            }
            return this;
        }

        public void show(Context context) {
            String key = UUID.randomUUID().toString();
            ENGINES.put(key, new ArrayList<>(engines));
            Intent intent = new Intent(context, MessagingActivity.class).putExtra(EXTRA_ENGINES_KEY, key);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.zch_messaging_title);
        setContentView(buildViews());

        List<Engine> engines = ENGINES.get(String.valueOf(getIntent().getStringExtra(EXTRA_ENGINES_KEY)));
        if (engines == null || engines.isEmpty()) {
            finish();
            return;
        }
        engine = engines.get(0);
        engine.registerObserver(this);
        engine.start(new MessagingApi(new AgentDetails(getString(R.string.zch_messaging_title))));
    }

    @Override
    protected void onDestroy() {
        if (engine != null) {
            engine.unregisterObserver(this);
            engine.stop();
        }
        if (isFinishing()) {
            ENGINES.remove(String.valueOf(getIntent().getStringExtra(EXTRA_ENGINES_KEY)));
        }
        super.onDestroy();
    }

    private View buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        banner = new TextView(this);
        banner.setTag(TAG_BANNER);
        banner.setVisibility(View.GONE);
        root.addView(banner);

        scrollView = new ScrollView(this);
        conversation = new LinearLayout(this);
        conversation.setOrientation(LinearLayout.VERTICAL);
        conversation.setTag(TAG_CONVERSATION);
        scrollView.addView(conversation);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        typing = new TextView(this);
        typing.setTag(TAG_TYPING);
        typing.setVisibility(View.GONE);
        root.addView(typing);

        LinearLayout composer = new LinearLayout(this);
        composer.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(this);
        input.setTag(TAG_INPUT);
        input.setHint(R.string.zch_messaging_input_hint);
        // Until the engine's start state arrives there is nowhere to send to.
        input.setEnabled(false);
        composer.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        send = new Button(this);
        send.setTag(TAG_SEND);
        send.setText(R.string.zch_messaging_send);
        send.setEnabled(false);
        composer.addView(send);
        root.addView(composer);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean nowTyping = s.length() > 0;
                if (engine != null && nowTyping != visitorTyping) {
                    visitorTyping = nowTyping;
                    engine.onEvent(new Event(nowTyping ? "typing_started" : "typing_stopped"));
                }
            }
        });
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (engine != null && !text.isEmpty()) {
                    input.setText("");
                    engine.onEvent(new Event.MessageSubmitted(text));
                }
            }
        });
        return root;
    }

    @Override
    public void update(final Update update) {
        if (!isMainThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    update(update);
                }
            });
            return;
        }
        if (update instanceof Update.State.ApplyMessagingItems) {
            showItems(((Update.State.ApplyMessagingItems) update).getMessagingItems());
        } else if (update instanceof Update.State.UpdateInputFieldState) {
            applyInputState((Update.State.UpdateInputFieldState) update);
        } else if (update instanceof Update.State.ShowTyping) {
            AgentDetails agent = ((Update.State.ShowTyping) update).getAgentDetails();
            typing.setText(getString(R.string.zch_messaging_typing, agent != null ? agent.getAgentName() : ""));
            typing.setVisibility(View.VISIBLE);
        } else if (update instanceof Update.State.HideTyping) {
            typing.setVisibility(View.GONE);
        } else if (update instanceof Update.ShowBanner) {
            banner.setText(((Update.ShowBanner) update).getBanner().getTitle());
            banner.setVisibility(View.VISIBLE);
        }
    }

    private boolean isMainThread() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    private void applyInputState(Update.State.UpdateInputFieldState state) {
        if (state.getHint() != null) {
            if (state.getHint().isEmpty()) {
                input.setHint(R.string.zch_messaging_input_hint);
            } else {
                input.setHint(state.getHint());
            }
        }
        if (state.isEnabled() != null) {
            input.setEnabled(state.isEnabled());
            send.setEnabled(state.isEnabled());
        }
        if (state.getInputType() != null) {
            input.setInputType(state.getInputType());
        }
    }

    private void showItems(List<MessagingItem> items) {
        conversation.removeAllViews();
        for (MessagingItem item : items) {
            if (item instanceof MessagingItem.Query) {
                MessagingItem.Query query = (MessagingItem.Query) item;
                TextView view = line(query.getMessage() + "\n" + getString(statusText(query.getStatus())));
                view.setGravity(Gravity.END);
                conversation.addView(view);
            } else if (item instanceof MessagingItem.TextResponse) {
                MessagingItem.TextResponse response = (MessagingItem.TextResponse) item;
                String from = response.getAgentDetails() != null ? response.getAgentDetails().getAgentName() + ": " : "";
                conversation.addView(line(from + response.getMessage()));
            } else if (item instanceof MessagingItem.OptionsResponse) {
                for (final MessagingItem.Option option : ((MessagingItem.OptionsResponse) item).getOptions()) {
                    Button button = new Button(this);
                    button.setText(option.getText());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            engine.onEvent(new Event.ResponseOptionClicked(option));
                        }
                    });
                    conversation.addView(button);
                }
            }
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private TextView line(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setPadding(16, 8, 16, 8);
        return view;
    }

    private static int statusText(MessagingItem.Query.Status status) {
        switch (status) {
            case DELIVERED:
                return R.string.zch_messaging_delivered;
            case FAILED:
                return R.string.zch_messaging_failed;
            default:
                return R.string.zch_messaging_pending;
        }
    }
}
