/*
 * Shows a scrollable list of frequently asked questions, each paired with its answer, and takes
 * over the host activity's back button. onCreateView inflates the layout, registers a back handler
 * on MainActivity, fills two parallel string lists and hands both to RecyclerViewAdapterQues
 * inside a vertical RecyclerView. Pressing back then swaps the main container's content for
 * BottomAbout.
 */
package com.example.ajm.triangle;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class QuestionFragment extends Fragment{
    /**
     * Each doBack call starts a new transaction from the activity's support fragment manager and
     * stores it here.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Kept in step with answers: the question at index i belongs to the answer at index i, so both
     * lists must stay the same length and in the same order.
     */
    ArrayList<String> questions = new ArrayList<>();
    ArrayList<String> answers = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        ((BottomNavigationView) getActivity().findViewById(R.id.bottom_navigation)).getMenu();

        ((MainActivity) getActivity()).setOnBackPressedListener(new OnBackPressedListener() {
            @Override
            public void doBack() {
                fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment currently sits in the container, this one
                // included, and tags BottomAbout as "home_fragment" so it can be looked up by that
                // tag.
                fragmentTransaction.replace(R.id.main_contentainer, new BottomAbout(), "home_fragment");
                // commitNow runs the replacement at once, before doBack returns, rather than
                // queuing it for a later pass of the main thread.
                fragmentTransaction.commitNow();
            }
        });
        // Eight questions are added here and eight answers below; adding or removing an entry in
        // only one list would put the wrong answer under a question.
        questions.add("چرا نمیتوانم به روانشناسان امتیاز بدهم یا برای آنها نظر بگذارم؟");
        questions.add("برای آزمون دادن باید چه مراحلی را طی کنم؟");
        questions.add("اگر فایل تفسیر آزمون برای من ساخته نشد باید چه کاری انجام دهم؟");
        questions.add("برای شرکت در گروه درمانی باید چه کاری انجام بدهم؟");
        questions.add("برای انتخاب روانشناس باید چه کاری انجام بدهم؟");
        questions.add("برای اضافه کردن روانشناس به لیست روانشناسان باید چه کاری انجام شود؟");
        questions.add("چگونه در قرعه کشی بزرگ آلفا شرکت کنم؟");
        // The last entry is a catch-all, and its matching answer points the user to the contact
        // menu.
        questions.add("سوال خود را پیدا نکردم...");

        answers.add("برای امتیاز دادن و یا نظر گذاشتن در بخش هر روانشناس، ابتدا باید آزمون بدهید. البته می توانید میزان امتیاز هر روانشناس و نظرات دیگران برای ایشان را مشاهده کنید.");
        answers.add("ابتدا به منوی آزمون ها رفته و آزمون مورد نظر را انتخاب می کنید. سپس دستورالعمل آزمون را خوانده و آزمون را شروع میکنید. پس از اتمام سوال ها، هزینه تفسیر را پرداخت می کنید و فایل تفسیرآزمون برای شما ساخته می شود.");
        answers.add("اگر به هر دلیلی پس از پرداخت، فایل تفسیر برای شما ساخته نشد، می توانید کد آزمون خود را، که هم پس از پرداخت به شما نمایش داده میشود و هم در قسمت آزمون های پایان یافته وجود دارد، برای ما ارسال کنید تا فایل تفسیر برای شما ارسال شود.");
        answers.add("برای نام نویسی در گروه درمانی تنها کافیست منوی گروه درمانی اطلاعات خود را وارد کنید؛ پس از به حد نصاب رسیدن تعداد افراد در شهر شما، زمان و مکان گروه درمانی به شما اطلاع داده می شود.");
        answers.add("برای انتخاب روانشناس می توانید از طریق منوی روانشناسان، با توجه به اطلاعات ایشان، امتیاز و نظرات دیگران، روانشناس مورد نظر خود را انتخاب کنید. همچنین می توانید ازمنوی تماس با ما، درخواست خود را مطرح کنید تا به شما روانشناس پیشنهاد شود.");
        answers.add("روانشناسان محترم میتوانند از منوی تماس با ما، اطلاعات خود را برای ما ارسال کنند تا در این لیست قرار بگیرند. همچنین همه کاربران می توانند اطلاعات تماس روانشناس مورد نظر خود را برای ما ارسال کنند تا تیم آلفا با هماهنگی با ایشان، آن ها را به لیست روانشناسان بیفزاید.");
        answers.add("در دوره های خاصی آلفا قرعه کشی هایی با جوایز نفیس انجام میدهد. با ارسال کد آزمون خود از طریق منوی تماس با ما، به کارشناسان آلفا، می توانید در این قرعه کشی ها شرکت کنید. توجه کنید که با هر بار آزمون کدی به شما تعلق می گیرد. قرعه کشی براساس کد ها انجام می شود. توجه کنید که برای شرکت در قرعه کشی حتما باید کد آزمون به تیم آلفا ارسال شود.");
        answers.add("اگر پاسخ سوال خود را در این قسمت پیدا نکردید می توانید از طریق منوی تماس با ما با کارشناسان آلفا ارتباط برقرار کنید و سوالات خود را از آنها بپرسید");

        // bind views to adapter
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_question);
        // The adapter receives these same list objects, so the question and answer at any row come
        // from the same index.
        RecyclerViewAdapterQues adapter = new RecyclerViewAdapterQues(getContext(), questions, answers);
        LinearLayoutManager lmanager = new LinearLayoutManager(getContext());
        // Vertical orientation stacks the entries one under another in question order.
        lmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lmanager);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
