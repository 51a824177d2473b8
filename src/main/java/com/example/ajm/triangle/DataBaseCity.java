package com.example.ajm.triangle;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Reads the provinces and their cities from assets/cities.txt, one province a line:
 * "province:city1,city2,...". Provinces are numbered from 1 in file order.
 */
public class DataBaseCity {
    private ArrayList<String> lines = new ArrayList<>();

    public DataBaseCity(Context context) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("cities.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().equals(""))
                    lines.add(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getOstan() {
        ArrayList<String> ostan = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            ostan.add(lines.get(i).split(":")[0]);
        }
        return ostan;
    }

    /**
     * n is the province's number, 1 for the first line.
     */
    public ArrayList<String> getcity(int n) {
        return new ArrayList<>(Arrays.asList(lines.get(n - 1).split(":")[1].split(",")));
    }
}
